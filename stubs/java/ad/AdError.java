// Stand-in for the ad SDK's error of a failed ad load (the ad service is not rebuilt).
package ad;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
