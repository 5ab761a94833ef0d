/*
 * Empty abstract class with no members or behavior.
 */
package de.zalmebex.android.reise.utils.io.loaders;

public abstract class ParallelLoaderChain {}
