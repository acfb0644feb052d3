// Stand-in for com.google.firebase.inappmessaging.display.internal.FiamAnimator (Firebase In-App
// Messaging Display, not served): only its callback type, which MainActivity's slide animations take.
package com.google.firebase.inappmessaging.display.internal;

public class FiamAnimator {

    /** Told once an animation has finished. */
    public interface AnimationCompleteListener {
        void onComplete();
    }
}
