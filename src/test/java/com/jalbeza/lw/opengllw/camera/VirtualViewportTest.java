package com.jalbeza.lw.opengllw.camera;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VirtualViewportTest {

    @Test
    public void keepsTheNarrowSideAndStretchesTheOther() {
        final VirtualViewport viewport = new VirtualViewport(720, 1280);
        // the design's own ratio
        assertEquals(720, viewport.getWidth(1080, 1920), 1e-3);
        assertEquals(1280, viewport.getHeight(1080, 1920), 1e-3);
        // a taller screen keeps the width
        assertEquals(720, viewport.getWidth(1080, 2400), 1e-3);
        assertEquals(1600, viewport.getHeight(1080, 2400), 1e-3);
        // a wider screen keeps the height
        assertEquals(1280 * 1920 / 1080f, viewport.getWidth(1920, 1080), 1e-2);
        assertEquals(1280, viewport.getHeight(1920, 1080), 1e-3);
    }
}
