// Stand-in for Google's mobile ads SDK (not served here): the status MobileAds.initialize answers.
package initialization;

public class InitStatus {
}
