/*
 * Immutable result of an installation request, holding the URI, fid, refresh token, auth token and
 * response code. Equality is defined against the InstallationData supertype through its getters,
 * so it can equal another implementation that carries the same values. hashCode combines the same
 * five fields, so objects that are equal hash alike.
 */
package app.core;

public final class InstallationResponse extends InstallationData {
    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final AuthToken authToken;
    public final int responseCode;

    public InstallationResponse(String uri, String fid, String refreshToken, AuthToken authToken, int responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public AuthToken getAuthToken() {
        return this.authToken;
    }

    @Override
    public String getFid() {
        return this.fid;
    }

    @Override
    public String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public int getResponseCode() {
        return this.responseCode;
    }

    @Override
    public String getUri() {
        return this.uri;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallationData) {
            InstallationData than = (InstallationData) o;
            String uri = this.uri;
            if (uri == null ? than.getUri() == null : uri.equals(than.getUri())) {
                String fid = this.fid;
                if (fid == null ? than.getFid() == null : fid.equals(than.getFid())) {
                    String refreshToken = this.refreshToken;
                    if (refreshToken == null ? than.getRefreshToken() == null : refreshToken.equals(than.getRefreshToken())) {
                        AuthToken authToken = this.authToken;
                        if (authToken == null ? than.getAuthToken() == null : authToken.equals(than.getAuthToken())) {
                            int code = than.getResponseCode();
                            return this.responseCode == 0 ? code == 0 : MathUtils.areEqual(this.responseCode, code);
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int codeHash = 0;
        // The URI hash is XORed with 1000003 and then multiplied by it. Each later field's hash is
        // XORed into the running value, which is multiplied by 1000003 again, wrapping on int
        // overflow. A null field adds 0.
        int fidHash = ((1000003 * ((this.uri == null ? 0 : this.uri.hashCode()) ^ 1000003)) ^ (this.fid == null ? 0 : this.fid.hashCode())) * 1000003;
        int refreshTokenHash = (fidHash ^ (this.refreshToken == null ? 0 : this.refreshToken.hashCode())) * 1000003;
        int authTokenHash = (refreshTokenHash ^ (this.authToken == null ? 0 : this.authToken.hashCode())) * 1000003;
        int code = this.responseCode;
        // A code of 0 contributes 0, in line with equals, where 0 only equals 0.
        if (code != 0) {
            codeHash = MathUtils.hash(code);
        }
        return authTokenHash ^ codeHash;
    }

    @Override
    public String toString() {
        // The response code is printed through ResponseCodes.name rather than as a raw number.
        return StringBuilderFactory.create("InstallationResponse{uri=").append(this.uri).append(", fid=").append(this.fid).append(", refreshToken=").append(this.refreshToken).append(", authToken=").append(this.authToken).append(", responseCode=").append(ResponseCodes.name(this.responseCode)).append("}").toString();
    }
}
