/*
 * Carries nickname, gender, imgurl, openId and type strings as public fields in a Serializable
 * object.
 */
package io.github.calvevex.pay_library;

import java.io.Serializable;

public class AuthModel    implements Serializable {

    public String nickname;
    public String gender;
    public String imgurl;
    public String openId;

    public String type;
}
