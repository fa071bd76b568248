package app.store;

import w6.t1_2;
import w6.y1_2;

/**
 * Maps a t1_2 key to its y1_2 value.
 */
public interface ValueResolver {

    y1_2 resolve(t1_2 ti);

}
