/*
 * Single-method contract that hands an implementation a ConfigBuilder to act on.
 */
package app.config;

public interface Configurer {
    void configure(ConfigBuilder configBuilder);
}
