// com.google.api.client.json.gson.GsonFactory (obfuscated p6.a_2): working replacement, the real class under the name the code uses.
package p6;

import com.google.api.client.json.gson.GsonFactory;

public class a_2 extends GsonFactory {
}
