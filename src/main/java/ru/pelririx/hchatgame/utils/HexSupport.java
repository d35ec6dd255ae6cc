package ru.pelririx.hchatgame.utils;

import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

/**
 * Turns "&" colour codes and "&#RRGGBB" hex colours into the server's section-sign codes.
 */
public class HexSupport {
    private static final Pattern HEX = Pattern.compile("&(#[A-Fa-f0-9]{6})");

    public static String format(String message) {
        String hex = HEX.matcher(message).replaceAll(match -> ChatColor.of(match.group(1)).toString());
        return ChatColor.translateAlternateColorCodes('&', hex);
    }
}
