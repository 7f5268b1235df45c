package app.network.oauth;

/** The two uses of the server's oauth/token endpoint: password grant and refresh grant. */
public enum OAuthRequestType {
    LOGIN,
    REFRESH_TOKEN
}
