/*
 * Forwards every chart item getter to a delegate ChartItem that must be assigned to the public
 * delegate field after construction. Until then, each getter throws Kotlin's
 * UninitializedPropertyAccessException naming "delegate". The delegate can be replaced at any
 * time, and later calls then answer for the new item.
 */
package app.ui.items;

import app.locale.ValueProvider;

import kotlin.jvm.internal.Intrinsics;

import app.format.FormatFactory;

import chart.ChartItemType;

import base.ChartItem;

public final class DelegatingItem extends ChartItem {
    public final FormatFactory formatters;
    /**
     * Starts as null because the constructor does not set it, so callers must assign it before any
     * getter runs.
     */
    public ChartItem delegate;

    public DelegatingItem( FormatFactory formatFactory) {
        this.formatters = formatFactory;
    }

    @Override // base.ChartItem
    public final String getInstanceId() {
        // The field is read once into a local, so the null check and the forwarded call use the
        // same item even if delegate is reassigned in between.
        ChartItem delegate = this.delegate;
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delegate");
            throw null;
        }
        return delegate.getInstanceId();
    }

    @Override // base.ChartItem
    public final int getCodeVersion() {
        ChartItem delegate = this.delegate;
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delegate");
            throw null;
        }
        return delegate.getCodeVersion();
    }

    @Override // base.ChartItem
    public final String getDefaultName() {
        ChartItem delegate = this.delegate;
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delegate");
            throw null;
        }
        return delegate.getDefaultName();
    }

    @Override // base.ChartItem
    public final ChartItemType getExecutor() {
        ChartItem delegate = this.delegate;
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delegate");
            throw null;
        }
        return delegate.getExecutor();
    }

    @Override // base.ChartItem
    public final ValueProvider getSettings() {
        ChartItem delegate = this.delegate;
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delegate");
            throw null;
        }
        return delegate.getSettings();
    }
}
