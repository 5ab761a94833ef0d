/*
 * Names a social sign-up event: type 1 gives social_sign_up_cancel, and any other type gives
 * social_sign_up_security.
 */
package app.account;

import app.events.HotelFunctionDescriptor;

public final class SocialSignUpEvent extends HotelFunctionDescriptor {

    public SocialSignUpEvent(int type) {
        super(type != 1 ? "social_sign_up_security" : "social_sign_up_cancel");
    }
}
