/*
 * Checks that init reports "initialized" to its listener and that a non-function argument still
 * leaves the plugin usable.
 */
package velmeren.plugin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LuaLoaderTest extends PluginTest {
    @Test
    public void initCallsItsListenerWithInitialized() {
        assertEquals("initialized\n", runPlugin("p.init(print)"));
    }

    @Test
    public void initWithoutAFunctionDoesNoHarm() {
        assertEquals("android\n", runPlugin("p.init('not a function') print(p.getPlatformName())"));
    }
}
