/*
 * Api client contract adding disconnect and a SignInListener setter.
 */
package app.gms.options;

import com.google.android.gms.common.api.Api;

import signinclient.SignInListener;

public interface SignInClient extends Api.Client {
    void disconnect();

    void setListener(SignInListener listener);
}
