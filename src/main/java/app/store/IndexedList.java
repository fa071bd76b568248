/*
 * Declares a list with indexed writes, a size, and ready and closed flags.
 */
package app.store;

public interface IndexedList {

    boolean isReady();
    boolean isClosed();

    void setAt(int index, Object value);

    int size();
}
