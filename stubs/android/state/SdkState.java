// Stand-in for the HeyTap OpenID SDK's internal state, which no registry here serves: whether
// OuidSdk.init ran, and whether the device's identity service answered.
package state;

public class SdkState {
    public static boolean initialized;
    public static boolean identity;
}
