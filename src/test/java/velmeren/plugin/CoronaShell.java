package velmeren.plugin;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

// Does Corona's part: a CoronaActivity whose Lua state runs the file named by -Dlua.
public class CoronaShell extends PluginTest {
    @Test
    public void start() throws Exception {
        startActivity();
        // Without -Dlua, example/main.lua is read, relative to the working directory.
        run(Files.readString(Paths.get(System.getProperty("lua", "example/main.lua"))));
    }
}
