// The app's OnConsentInfoUpdateFailureListener lambda (obfuscated d8.b_2): plain stand-in; the consent request here never fails.
package d8;

public final class b_2 {
}
