// Stand-in for jnlua's NamedJavaFunction.
package com.naef.jnlua;

public interface NamedJavaFunction extends JavaFunction {
    String getName();
}
