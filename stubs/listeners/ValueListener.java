// Stand-in for Google Play services (not served here): the listener of g3.a_2's task.
package listeners;

public interface ValueListener {

    void onValue(Object value);
}
