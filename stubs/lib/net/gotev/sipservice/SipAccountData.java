/*
 * Plain stand-in for the SIP phone library's account settings (net.gotev.sipservice, a device
 * library built on native PJSIP), written for this project from the app's calls: the setters
 * only store their values (TURN, user agent and product_env included, which the app sets).
 */
package net.gotev.sipservice;

public class SipAccountData {
    String host;
    String realm;
    int port;
    String username;
    String password;
    String turnServer;
    String turnServerName;
    String turnUserPsw;
    String userAgentString;
    boolean productEnv;

    public SipAccountData setHost(String host) { this.host = host; return this; }
    public SipAccountData setRealm(String realm) { this.realm = realm; return this; }
    public SipAccountData setPort(int port) { this.port = port; return this; }
    public SipAccountData setUsername(String username) { this.username = username; return this; }
    public SipAccountData setPassword(String password) { this.password = password; return this; }
    public SipAccountData setTurnServer(String turnServer) { this.turnServer = turnServer; return this; }
    public SipAccountData setTurnServerName(String name) { this.turnServerName = name; return this; }
    public SipAccountData setTurnUserPsw(String password) { this.turnUserPsw = password; return this; }
    public SipAccountData setUserAgentString(String userAgent) { this.userAgentString = userAgent; return this; }
    public SipAccountData setProduct_env(boolean productEnv) { this.productEnv = productEnv; return this; }

    /** The account's id: sip:username@realm (the host when no realm is set). */
    String getIdUri() {
        return "sip:" + username + "@" + (realm == null || realm.isEmpty() ? host : realm);
    }

    @Override
    public String toString() {
        return "SipAccountData{" + getIdUri() + ", host=" + host + ":" + port + ", turn=" + turnServer
                + ", turnUser=" + turnServerName + ", userAgent=" + userAgentString + ", productEnv=" + productEnv + "}";
    }
}
