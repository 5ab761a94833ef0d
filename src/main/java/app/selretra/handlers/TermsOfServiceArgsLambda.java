/*
 * Zero-argument suppliers for the terms-of-service fragment, chosen by kind: 0 returns its
 * factory, 1 its argument bundle, and any other kind the fragment itself.
 */
package app.selretra.handlers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraTermsOfServiceFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TermsOfServiceArgsLambda extends Lambda implements Function0 {
    public final int kind;
    public final SelreTraTermsOfServiceFragment fragment;

    public TermsOfServiceArgsLambda(SelreTraTermsOfServiceFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.getFactory();
            case 1: {
                Fragment fragment = this.fragment;
                Bundle arguments = fragment.getArguments();
                // Null arguments throw IllegalStateException, and the message names the fragment,
                // so callers of kind 1 never receive a null bundle.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            }
            default:
                return this.fragment;
        }
    }
}
