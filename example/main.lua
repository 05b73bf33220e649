local plugin = require "velmeren.plugin"

plugin.init(function(event) print("init: " .. event) end)
plugin.withBaseServerAddress("https://ads.example.com")
print("base address: " .. plugin.getBaseAddress())
print("platform: " .. plugin.getPlatformName())
print("network connected: " .. tostring(plugin.checkNetworkConnection()))
