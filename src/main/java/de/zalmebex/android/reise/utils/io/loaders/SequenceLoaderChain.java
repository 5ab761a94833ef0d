/*
 * Empty abstract class declaring no members.
 */
package de.zalmebex.android.reise.utils.io.loaders;

public abstract class SequenceLoaderChain {}
