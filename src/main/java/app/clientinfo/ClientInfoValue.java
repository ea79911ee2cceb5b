/*
 * Immutable value pairing a client type with an optional nested AndroidClientInfo. It uses the
 * same equals, hashCode and toString scheme as the Android client info value above, and hands the
 * nested object to its own methods to finish each result.
 */
package app.clientinfo;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;
import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.ClientInfo.ClientType;

public final class ClientInfoValue extends ClientInfo {
    public final AndroidClientInfo androidClientInfo;
    public final ClientType clientType;

    /**
     * Stores both references as given; either may be null.
     */
    public ClientInfoValue(ClientType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public ClientType getClientType() {
        return this.clientType;
    }

    @Override
    public AndroidClientInfo getAndroidClientInfo() {
        return this.androidClientInfo;
    }

    /**
     * Appends the nested object through its own toString, so output nests, e.g.
     * ClientInfo{clientType=..., androidClientInfo=AndroidClientInfo{...}}; nulls print as null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ClientInfo");
        stringBuilder.append("{");
        stringBuilder.append("clientType=");
        stringBuilder.append(this.clientType);
        stringBuilder.append(", ");
        stringBuilder.append("androidClientInfo=");
        stringBuilder.append(this.androidClientInfo);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Matches any ClientInfo whose client type and nested info are equal, with null matching only
     * null; the nested check is left to that object's equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ClientInfo) {
            ClientInfo clientInfo = (ClientInfo) obj;
            ClientType clientType = this.clientType;
            if (clientType != null ? !clientType.equals(clientInfo.getClientType()) : clientInfo.getClientType() != null) {
                return false;
            }
            AndroidClientInfo androidClientInfo = this.androidClientInfo;
            if (androidClientInfo == null) {
                if (clientInfo.getAndroidClientInfo() == null) {
                    return true;
                }
            } else if (androidClientInfo.equals(clientInfo.getAndroidClientInfo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts from 1000003, XORs in the client type hash and multiplies by 1000003, then XORs in
     * the nested hash. A null part contributes 0, so with both null the result is 1000003 *
     * 1000003 wrapped to int.
     */
    @Override
    public int hashCode() {
        ClientType clientType = this.clientType;
        int i = 0;
        int hashCode = (((clientType == null ? 0 : clientType.hashCode()) ^ 1000003) * 1000003);
        AndroidClientInfo androidClientInfo = this.androidClientInfo;
        if (androidClientInfo != null) {
            i = androidClientInfo.hashCode();
        }
        return hashCode ^ i;
    }
}
