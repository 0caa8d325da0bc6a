/*
 * Receives the user profile after a successful login or registration.
 */
package cn.talrolor.view;

import cn.eltelio.zqb.tools.UserProfile;

/**结果回调监听*/
public interface ResultListener {
    void onResult(UserProfile profile);
}
