package unnamed;

/**
 * The config server's answer to AdConfigApi.getConfig, read by Gson: {"data": "..."}. data is the
 * encrypted config list (Base64 of a 16-byte AES key, a 16-byte IV and the AES/CBC/PKCS5
 * ciphertext of a JSON array of AdUnitConfig, see Showad_Manage.decryptData). It is null when the
 * server has no config for the package.
 */
public class AdConfigResponse {

    /**
     * Public because fetchAdConfig reads the field directly as well as through getData.
     */
    public String data;

    /**
     * Returns the encrypted payload, or null when the server sent none.
     */
    public String getData() {
        return data;
    }
}
