/*
 * Checks one string with a hex colour and & codes, where a lone & stays as typed.
 */
package ru.pelririx.hchatgame.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HexSupportTest {
    @Test
    void formatsAmpersandCodesAndHexColoursInOneLine() {
        assertEquals("§x§1§2§a§b§c§dHi §lthere§r & more", HexSupport.format("&#12abcdHi &lthere&r & more"));
    }
}
