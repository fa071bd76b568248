// Stand-in for Google's mobile ads SDK (not served here): the listener of MobileAds.initialize.
package initialization;

public interface InitListener {

    void onInitComplete(InitStatus status);
}
