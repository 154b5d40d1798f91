/*
 * Runs a libGDX live wallpaper that draws a scrolling background with optional animated effects on
 * top of it. The background is either a ripple grid drawn through its own orthographic camera or a
 * rain-drop manager, and the effect preferences decide which one is used. create() initializes
 * assets, reads preferences and builds every enabled effect, and resize() rebuilds the camera and
 * ripple grid for each new screen size. Each render() frame draws the background, scrolls it, then
 * draws the sprite overlays in one batch. Touch input goes to ripples in screen coordinates and to
 * overlays in unprojected world coordinates, and resume() rebuilds everything when a preference
 * flag says settings changed.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.jalbeza.lw.opengllw.balloons.BubbleBallonsManager;
import com.jalbeza.lw.opengllw.butterflies.ButterfliesManager;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.leaves.LeavesPetalsManager;
import com.jalbeza.lw.opengllw.particles.ParticlesManager;
import com.jalbeza.lw.opengllw.raindrops.RainDropManager;
import com.jalbeza.lw.opengllw.snow.SnowParticleManager;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.math.Vector3;

public class OpenGLWallpaper extends ApplicationAdapter implements InputProcessor, Const
{
    /**
     * Called every frame from render(), and only when waterRipples is non-null. Moves the first
     * grid left by SkySpeed and wraps it back to 0 once it has travelled one grid width,
     * (viewportWidth - 0.5) * OFFSET. The second grid is then placed exactly one grid width to its
     * right, so the two tile into an endless strip.
     */
    private void autoScrollBackground()
    {
        if (autoScrollEnabled) {
            if (waterRipples != null && waterRipples2 != null) {
                // Passes the stored pointer-0 touch position with the effect flag false on every
                // frame of scrolling.
                waterRipples.touchScreen(camera, xTouchDown, yTouchDown, false);
                waterRipples.posx -= OpenGLWallpaper.SkySpeed;
                if (waterRipples.posx <= (-(camera.viewportWidth - 0.5f) * Const.OFFSET)) {
                    waterRipples.posx = 0;
                }

                waterRipples2.touchScreen(camera, xTouchDown, yTouchDown, false);
                waterRipples2.posx = waterRipples.posx + (camera.viewportWidth - 0.5f) * Const.OFFSET;
            }
        }
    }


    /**
     * Returns the rime texture named in preferences and also overwrites rimeAsset with the path it
     * loaded. For landscape the first four characters are kept as the folder, so "rime/1.png"
     * becomes "rime" + "_land" + "/1.png" = "rime_land/1.png"; a stored path shorter than four
     * characters makes substring throw.
     */
    private Texture getRimeTexture(boolean isPortrait) {
        rimeAsset = Const.prefs.getString("prefs_rime_selected", "rime/1.png");
        Texture texture;
        if (isPortrait) {
            texture = Assets.getTexture(rimeAsset);
        } else {
            // landscape variant: "_land" inserted after the folder prefix
            final String sub = rimeAsset.substring(0, 4);
            rimeAsset = sub + "_land" + rimeAsset.substring(4, (rimeAsset.length()));
            texture = Assets.getTexture(rimeAsset);
        }
        return texture;
    }


    /**
     * Same scheme as getRimeTexture, but with a ten-character folder prefix:
     * "wallpapers/wallpaper01.jpg" becomes "wallpapers_land/wallpaper01.jpg" in landscape.
     * backgroundAsset ends up holding the orientation-specific path.
     */
    private Texture getTexture(boolean isPortrait) {
        backgroundAsset = Const.prefs.getString("prefs_background", "wallpapers/wallpaper01.jpg");
        Texture texture;
        if (isPortrait) {
            texture = Assets.getTexture(backgroundAsset);
        } else {
            // landscape variant: "_land" inserted after the folder prefix
            final String sub = backgroundAsset.substring(0, 10);
            backgroundAsset = sub + "_land" + backgroundAsset.substring(10, (backgroundAsset.length()));
            texture = Assets.getTexture(backgroundAsset);
        }

        return texture;
    }


    /**
     * Rebuilds every effect from the current preference fields. Because all managers are nulled
     * first, each "== null" test below passes, so every enabled effect gets a fresh manager.
     * Releasing the previous managers is left to dispose(), which reloadAllEffects calls before
     * this.
     */
    private void initializeEffects() {
        leavesManager = null;
        petalsManager = null;
        balloonsManager = null;
        bubblesManager = null;
        particlesManager = null;
        butterfliesManager = null;
        rainDropManager = null;
        starsManager = null;
        snowManager = null;
        snowParticleManager = null;
        waterRipples = null;
        waterRipples2 = null;

        // The old background texture is released before a new one is loaded for the current
        // orientation.
        if (texture != null)
            texture.dispose();

        final int screenWidth = Gdx.graphics.getWidth();
        final int screenHeight = Gdx.graphics.getHeight();


        textureRegionMask = new TextureRegion(Assets.getTexture("mask.png"));
        // Portrait means strictly taller than wide, so a square screen loads the landscape assets.
        texture = getTexture((screenHeight > screenWidth));
        rime = new TextureRegion(getRimeTexture((screenHeight > screenWidth)));


        if (leavesEffectEnabled && leavesManager == null)
            leavesManager = new LeavesPetalsManager(orthoCamera, leavesQuantity, leavesSpeed, leavesSize, "prefs_leaves");

        if (petalsEffectEnabled && petalsManager == null)
            petalsManager = new LeavesPetalsManager(orthoCamera, petalsQuantity, petalsSpeed, petalsSize, "prefs_petals");

        if (balloonsEffectEnabled && balloonsManager == null)
            balloonsManager = new BubbleBallonsManager(orthoCamera, balloonsQuantity, balloonsSpeed, balloonsSize, "prefs_balloons");

        if (bubblesEffectEnabled && bubblesManager == null)
            bubblesManager = new BubbleBallonsManager(orthoCamera, bubblesQuantity, bubblesSpeed, bubblesSize, "prefs_bubbles");

        if (particleEffectEnabled && particlesManager == null)
            particlesManager = new ParticlesManager(orthoCamera, particleQuantity, particleSpeed, particleSize, "prefs_particle");

        if (butterfliesEffectEnabled && butterfliesManager == null)
            butterfliesManager = new ButterfliesManager(orthoCamera, butterfliesQuantity, butterfliesSpeed, butterfliesSize);

        if (starsEffectEnabled && starsManager == null)
            starsManager = new ParticlesManager(orthoCamera, starsQuantity, starsSpeed, starsSize, "prefs_stars");

        if (snowEffectEnabled && snowManager == null)
            snowManager = new LeavesPetalsManager(orthoCamera, snowQuantity, snowSpeed, snowSize, "prefs_snow");

        if (snowEmitterEffectEnabled && snowParticleManager == null)
            snowParticleManager = new SnowParticleManager(orthoCamera);

        // Rain and ripples are exclusive backgrounds: with rain on, no ripple grid is built, and
        // the rain manager gets its own getTexture result rather than the shared texture field.
        if (rainDropEffectEnabled) {
            rainDropManager = new RainDropManager(getTexture((screenHeight > screenWidth)), spriteBatch, rainDensity, rainSpeed, rainSize, autoScrollEnabled);
        } else {
            launchWaterRiple(screenWidth, screenHeight);
        }

        // resize() rebuilds the ripple grid again for these dimensions when rain is off, so the
        // grid built just above is replaced.
        this.resize(screenWidth, screenHeight);
    }


    /**
     * Builds the ripple grid(s) sized from resetCamera's cell counts. If the screen is under 200
     * pixels in either dimension, resetCamera returns null and both ripple fields stay null, which
     * every caller checks for.
     */
    private void launchWaterRiple(int screenWidth, int screenHeight) {
        waterRipples = null;
        waterRipples2 = null;
        Vector3 c = resetCamera(screenWidth, screenHeight);
        if (c == null)
            return;

        // c.x is the camera grid width, which resetCamera already widened by OFFSET, so the ripple
        // grid is viewportWidth * OFFSET wide. The (short) cast truncates.
        short gvw = (short) (c.x * Const.OFFSET);

        texture = getTexture((screenHeight > screenWidth));
        // Centres a grid viewportWidth * OFFSET wide on a viewport viewportWidth wide. For
        // example, with a viewport 20 wide and a grid 30 wide, posX = (20 - 30) / 2 = -5, leaving
        // 5 units hidden on each side.
        float posX = (camera.viewportWidth - camera.viewportWidth * Const.OFFSET) / 2f;

        // Auto-scroll starts the first grid at 0 and the second one grid width to its right, the
        // layout autoScrollBackground keeps up.
        if (autoScrollEnabled) {
            posX = 0;
            waterRipples2 = new WaterRipples(c.z, camera.viewportWidth * Const.OFFSET, 0, gvw, (short) c.y, texture);
        }

        waterRipples = new WaterRipples(c.z, posX, 0, gvw, (short) c.y, texture);
    }


    /**
     * Copies preferences into the effect fields; initializeEffects reads them afterwards, so this
     * must run first.
     */
    private void loadPrefs() {
        Preferences prefs = Const.prefs;

        waterEffectEnabled = prefs.getBoolean("prefs_water", false);
        rimeEffectEnabled = prefs.getBoolean("prefs_rime", false);
        // One "prefs_scrolling" value picks the scroll mode, so at most one of these three flags
        // is true; any other stored value turns all three off.
        onTouchScrollEfectEnabled = prefs.getString("prefs_scrolling", "on touch").equals("on touch");
        autoScrollEnabled = prefs.getString("prefs_scrolling", "on touch").equals("auto");
        gyroscopeEffectEnabled = prefs.getString("prefs_scrolling", "on touch").equals("gyroscope");

        // Effects stored as a choice string are on unless the trimmed value is "None". Snow
        // defaults to "Random" and is therefore on when the key is missing.
        petalsEffectEnabled = !prefs.getString("prefs_petals", "None").trim().equals("None");
        petalsQuantity = prefs.getString("prefs_petals_quantity", "medium");
        petalsSize = prefs.getString("prefs_petals_size", "medium");
        petalsSpeed = prefs.getString("prefs_petals_speed", "normal");

        leavesEffectEnabled = !prefs.getString("prefs_leaves", "None").trim().equals("None");
        leavesQuantity = prefs.getString("prefs_leaves_quantity", "medium");
        leavesSize = prefs.getString("prefs_leaves_size", "medium");
        leavesSpeed = prefs.getString("prefs_leaves_speed", "normal");

        // The libGDX one-argument getBoolean returns false for a missing key, so particles,
        // bubbles and stars default to off.
        particleEffectEnabled = prefs.getBoolean("prefs_particle");
        particleSpeed = prefs.getString("prefs_particle_speed", "normal");
        particleQuantity = prefs.getString("prefs_particle_quantity", "medium");
        particleSize = prefs.getString("prefs_particle_size", "medium");

        butterfliesEffectEnabled = !prefs.getString("prefs_butterflies", "None").trim().equals("None");
        butterfliesQuantity = prefs.getString("prefs_butterflies_quantity", "medium");
        butterfliesSize = prefs.getString("prefs_butterflies_size", "medium");
        butterfliesSpeed = prefs.getString("prefs_butterflies_speed", "normal");

        rainDropEffectEnabled = prefs.getBoolean("prefs_rain", false);
        rainDensity = prefs.getString("prefs_rain_density", "medium");
        rainSpeed = prefs.getString("prefs_rain_speed", "normal");
        rainSize = prefs.getString("prefs_rain_size", "medium");

        balloonsEffectEnabled = !prefs.getString("prefs_balloons", "None").trim().equals("None");
        balloonsQuantity = prefs.getString("prefs_balloons_quantity", "medium");
        balloonsSize = prefs.getString("prefs_balloons_size", "medium");
        balloonsSpeed = prefs.getString("prefs_balloons_speed", "normal");

        bubblesEffectEnabled = prefs.getBoolean("prefs_bubbles");
        bubblesQuantity = prefs.getString("prefs_bubbles_quantity", "medium");
        bubblesSpeed = prefs.getString("prefs_bubbles_speed", "normal");
        bubblesSize = prefs.getString("prefs_bubbles_size", "medium");

        starsEffectEnabled = prefs.getBoolean("prefs_stars");
        starsQuantity = prefs.getString("prefs_stars_quantity", "medium");
        starsSpeed = prefs.getString("prefs_stars_speed", "normal");
        starsSize = prefs.getString("prefs_stars_size", "medium");

        snowEffectEnabled = !prefs.getString("prefs_snow", "Random").trim().equals("None");
        snowQuantity = prefs.getString("prefs_snow_quantity", "medium");
        snowSize = prefs.getString("prefs_snow_size", "medium");
        snowSpeed = prefs.getString("prefs_snow_speed", "normal");

        snowEmitterEffectEnabled = prefs.getBoolean("prefs_snow_emitter", true);
        opacityValue = prefs.getInteger("prefs_opacity", 50);
        Gdx.app.log("Opacity", "" + opacityValue);
        backgroundAsset = prefs.getString("prefs_background", "wallpapers/wallpaper01.jpg");
        rimeAsset = prefs.getString("prefs_rime_selected", "rime/1.png");
    }


    /**
     * Creates a new orthographic camera measured in ripple cells rather than pixels, and returns
     * (grid width, grid height, grid depth) or null below 200 pixels. On the null path the camera
     * field is left null.
     */
    private Vector3 resetCamera(int screenWidth, int screenHeight) {
        camera = null;

        float gvw;
        float gvh;
        float centerW;
        float centerH;

        Vector3 returnVector = null;
        if ((screenWidth >= 200) && (screenHeight >= 200)) {
            // Cell counts are truncated through int and then short. For example, if
            // CellSuggestedDimension were 20, a 1920-pixel height would give gvh = 96 cells.
            gvw = (short) (int) ((screenWidth / (float) WaterRipples.CellSuggestedDimension) * Const.OFFSET);
            gvh = (short) (int) (screenHeight / (float) WaterRipples.CellSuggestedDimension);
            OrthographicCamera orthographicCamera = new OrthographicCamera(gvw, gvh);
            camera = orthographicCamera;
            orthographicCamera.zoom = 1;
            centerW = gvw / 2f;
            cameraX = centerW;
            centerH = gvh / 2f;
            // Centring the camera at half the grid size makes its view span 0..gvw by 0..gvh,
            // which matches the ripple positions used elsewhere.
            camera.position.set(centerW, centerH, 0);
            // Places the grid one fifth of the way from the near plane to the far plane in front
            // of the camera. The same depth is stored in gridCentre and returned as z.
            float centerZ = camera.position.z - (camera.near + (camera.far - camera.near) / 5);
            gridCentre.set(centerW, centerH, centerZ);
            camera.update();
            returnVector = new Vector3(gvw, gvh, centerZ);
        }
        return returnVector;
    }


    /**
     * Tilt scrolling, run each frame from render() and only when a compass is present. Roll within
     * ±5 is a dead zone for both backgrounds. The rain branch runs only when render() has a
     * non-null rainDropManager, and the ripple branch only when waterRipples is non-null, which is
     * why posx is read without a check.
     */
    private void rollBackground(boolean useCompass) {
        if (useCompass && Gdx.input
                .isPeripheralAvailable(Input.Peripheral.Compass)) {
            if (rainDropEffectEnabled && rainDropManager != null) {
                final float gvw = rainDropManager.camera.viewportWidth;
                // maxX is the leftmost allowed offset, the viewport width minus the full grid
                // width.
                final float maxX = gvw - (gvw * Const.OFFSET);
                final float moveBy = 5f;
                //roll drops
                if (Gdx.input.getRoll() < -moveBy) {
                    // The step is taken only while a full 5-unit step stays above maxX, so xPos
                    // stays within about [maxX, 0].
                    if (rainDropManager.xPos > maxX + moveBy) {
                        rainDropManager.xPos -= moveBy;
                    }
                }

                if (Gdx.input.getRoll() > moveBy) {
                    if (rainDropManager.xPos < -moveBy)
                        rainDropManager.xPos += moveBy;
                }
            } else {
                final float gvw = camera.viewportWidth;
                final double maxX = Math.floor(gvw - (gvw * Const.OFFSET));

                //roll background
                if (waterRipples != null)
                    waterRipples.touchScreen(camera, xTouchDown, yTouchDown, false);

                // 0.1 * 50 gives the same ±5 roll dead zone as the rain branch, but the step here
                // is 0.1 grid units.
                final float moveBy = 0.1f;
                if (Gdx.input.getRoll() < -moveBy * 50f) {
                    if (waterRipples.posx > maxX + 1.0)
                        waterRipples.posx -= moveBy;
                }

                if (Gdx.input.getRoll() > moveBy * 50f) {
                    // The right bound is -0.5 (0.1 * 5). For example, a posx of -0.4 can no longer
                    // move right.
                    if (waterRipples.posx < -moveBy * 5f)
                        waterRipples.posx += moveBy;
                }
            }
        }
    }


    @Override
    public void create() {
        Assets.init();
        // Log level 3 is libGDX debug, so the info-level Gdx.app.log calls in this class are
        // printed.
        Gdx
                .app
                .setLogLevel(3);
        Gdx.input.setInputProcessor(this);
        Gdx.app.log("Create", "create");

        orthoCamera = new OrthoCamera();
        orthoCamera.resize();

        loadPrefs();
        spriteBatch = new SpriteBatch();

        initializeEffects();


        fpsLogger = new FPSLogger();
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        final Vector3 touch = new Vector3(screenX, screenY, 0);
        orthoCamera.unproject(touch);

        if (waterRipples != null) {
            waterRipples.touchScreen(camera, screenX, screenY, waterEffectEnabled);
        }

        if (autoScrollEnabled) {
            if (waterRipples2 != null) {
                waterRipples2.touchScreen(camera, screenX, screenY, waterEffectEnabled);
            }
        }

        // Only the first finger's start point is kept; touchDragged measures scroll direction from
        // it and touchUp uses it to detect a tap.
        if (pointer == 0) {
            xTouchDown = screenX;
            yTouchDown = screenY;
        }

        if (snowParticleManager != null)
            snowParticleManager.touch(touch.x, touch.y);

        // These calls rely on the enabled flag alone. They assume initializeEffects created the
        // matching manager whenever the flag is set.
        if (leavesEffectEnabled) {
            leavesManager.blowLeaves(touch.x, touch.y);
        }

        if (petalsEffectEnabled) {
            petalsManager.blowLeaves(touch.x, touch.y);
        }

        if (balloonsEffectEnabled) {
            balloonsManager.blowLeaves(touch.x, touch.y);
        }

        if (bubblesEffectEnabled) {
            bubblesManager.blowLeaves(touch.x, touch.y);
        }

        if (butterfliesEffectEnabled) {
            butterfliesManager.blow(touch.x, touch.y);
        }

        if (particleEffectEnabled) {
            particlesManager.blowParticles(touch.x, touch.y);
            particlesManager.onTouchParticleEffect(touch.x, touch.y);
        }

        if (starsEffectEnabled) {
            starsManager.touch(touch.x, touch.y);
        }

        if (snowEffectEnabled) {
            snowManager.touchSnow(touch.x, touch.y);
        }

        return false;
    }


    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        final Vector3 touch = new Vector3(screenX, screenY, 0);
        orthoCamera.unproject(touch);

        if (rainDropEffectEnabled) {
            if (rainDropManager != null && onTouchScrollEfectEnabled) {
                final float gvw = rainDropManager.camera.viewportWidth;
                // The rain background scrolls in steps of 10, limited to between maxX and 0 in the
                // same way as rollBackground.
                final float maxX = gvw - (gvw * Const.OFFSET);

                if (screenX - xTouchDown < 0) {
                    if (rainDropManager.xPos > maxX + 10) {
                        rainDropManager.xPos -= 10;
                    }
                } else if (screenX - xTouchDown > 0) {
                    if (rainDropManager.xPos < -10) {
                        rainDropManager.xPos += 10;
                    }
                }
            }
        } else {
            if (waterRipples != null) {
                waterRipples.touchScreen(camera, screenX, screenY, waterEffectEnabled);
            }

            if (autoScrollEnabled) {
                if (waterRipples2 != null) {
                    waterRipples2.touchScreen(camera, screenX, screenY, waterEffectEnabled);
                }
            }

            if (waterRipples != null && onTouchScrollEfectEnabled) {
                final float gvw = camera.viewportWidth;
                // The ripple background moves 0.5 per event. Here maxX is rounded up, while
                // rollBackground rounds down.
                final double maxX = Math.ceil(gvw - (gvw * Const.OFFSET));

                if (screenX - xTouchDown < 0) {
                    if (waterRipples.posx > maxX + 0.5) {
                        waterRipples.posx -= 0.5;
                    }
                } else if (screenX - xTouchDown > 0) {
                    if (waterRipples.posx < -0.5) {
                        waterRipples.posx += 0.5;
                    }
                }
            }
        }

        if (particleEffectEnabled) {
            // The particle emitter follows the dragging finger in world coordinates.
            particlesManager.updateEmitter(touch.x, touch.y);
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // A pointer-0 release at exactly the press position counts as a tap. With water enabled,
        // the tap builds a new camera through resetCamera and moves the ripple grid to its depth.
        if (pointer == 0) {
            if (xTouchDown == screenX && yTouchDown == screenY) {
                if (waterEffectEnabled) {
                    final Vector3 center = resetCamera(Gdx.graphics.getWidth(), Gdx
                            .graphics
                            .getHeight());
                    if (center != null && waterRipples != null)
                        waterRipples.updateZ(center.z);
                }
            }
        }

        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public void dispose() {
        Gdx
                .app
                .log("opengllw", "Disposing assets..");

        if (rainDropManager != null)
            rainDropManager.dispose();

        if (butterfliesManager != null)
            butterfliesManager.dispose();

        if (leavesManager != null)
            leavesManager.dispose();

        if (petalsManager != null)
            petalsManager.dispose();

        if (balloonsManager != null)
            balloonsManager.dispose();

        if (bubblesManager != null)
            bubblesManager.dispose();

        if (particlesManager != null)
            particlesManager.dispose();

        if (starsManager != null)
            starsManager.dispose();

        if (snowManager != null)
            snowManager.dispose();

        if (snowParticleManager != null)
            snowParticleManager.dispose();

        Assets.dispose();
    }

    /**
     * Wallpaper offset changes are ignored; scrolling comes only from touch, tilt or auto-scroll.
     */
    public void onOffsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    }

    @Override
    public void pause() {
    }

    /**
     * Rebuilds everything when "didSettingsChanged" is true, or when the key is absent. The
     * sequence is dispose, reinitialize assets, reload preferences, then rebuild effects. The flag
     * is cleared and flushed afterwards, so later resumes skip the rebuild.
     */
    public void reloadAllEffects() {
        Preferences prefs = Const.prefs;
        if (prefs.getBoolean("didSettingsChanged", true)) {
            dispose();
            Assets.init();
            Gdx
                    .app
                    .log("opengllw", "Reloading effects..");

            loadPrefs();

            initializeEffects();
            prefs.putBoolean("didSettingsChanged", false);
            prefs.flush();
        }
    }

    @Override
    public void render() {
        // Lets the asset manager make loading progress on every frame.
        Assets.assetManager.update();
        final float deltaTime = Gdx.graphics.getDeltaTime();

        Gdx.gl.glClearColor(0F, 0F, 0F, 0F);
        // GL_COLOR_BUFFER_BIT
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // rain effect
        if (rainDropEffectEnabled && rainDropManager != null) {
            rainDropManager.render();
            rollBackground(gyroscopeEffectEnabled);
        } else {
            if (waterRipples != null) {
                // Binds the background texture just before the ripple grid draws, so the grid
                // samples it.
                texture.bind();
                waterRipples.render(camera, false);
                rollBackground(gyroscopeEffectEnabled);

                // When auto-scroll is on, launchWaterRiple always builds the second grid together
                // with the first, so it is drawn here without a null check.
                if (autoScrollEnabled) {
                    waterRipples2.render(camera, false);
                }

                autoScrollBackground();
            }
        }


        spriteBatch.setProjectionMatrix(
                orthoCamera.combined);

        // Drawing order sets the layering, so later effects appear above earlier ones and snow is
        // on top. Each manager is drawn and then advanced by update().
        spriteBatch.begin();
        if (particleEffectEnabled) {
            if (particlesManager != null) {
                particlesManager.render(spriteBatch, deltaTime);
                particlesManager.update();
            }
        }

        if (snowEmitterEffectEnabled) {
            if (snowParticleManager != null) {
                snowParticleManager.render(spriteBatch);
            }
        }

        if (leavesEffectEnabled) {
            if (leavesManager != null) {
                leavesManager.render(spriteBatch);
                leavesManager.update();
            }
        }

        if (petalsEffectEnabled) {
            if (petalsManager != null) {
                petalsManager.render(spriteBatch);
                petalsManager.update();
            }
        }

        if (bubblesEffectEnabled) {
            if (bubblesManager != null) {
                bubblesManager.render(spriteBatch);
                bubblesManager.update();
            }
        }

        if (balloonsEffectEnabled) {
            if (balloonsManager != null) {
                balloonsManager.render(spriteBatch);
                balloonsManager.update();
            }
        }

        if (butterfliesEffectEnabled) {
            if (butterfliesManager != null) {
                butterfliesManager.render(spriteBatch);
                butterfliesManager.update();
            }
        }

        if (starsEffectEnabled) {
            if (starsManager != null) {
                starsManager.render(spriteBatch, deltaTime);
                starsManager.update();
            }
        }

        if (snowEffectEnabled) {
            if (snowManager != null) {
                snowManager.render(spriteBatch);
                snowManager.update();
            }
        }

        spriteBatch.end();
    }

    @Override
    public void resize(int width, int height) {
        Gdx.app.log("Resize", "resize()");
        texture = getTexture((height > width));
        orthoCamera.resize();

        if (!rainDropEffectEnabled) {
            launchWaterRiple(width, height);
        }

        if (rainDropEffectEnabled && rainDropManager != null)
            rainDropManager.resize(width, height, getTexture((height > width)));

        if (snowEmitterEffectEnabled && snowParticleManager != null)
            snowParticleManager.resize();
    }

    @Override
    public void resume() {
        reloadAllEffects();
    }


    public void drawInvertedCircle() {

        throw null;
    }

    @Override
    protected void finalize() throws Throwable {
        Gdx
                .app
                .log("opengllw", "finalize");
        super.finalize();
    }

    float x;
    private TextureRegion textureRegionMask;
    /**
     * Last grid centre and depth computed by resetCamera.
     */
    private Vector3 gridCentre = new Vector3();

    /**
     * Screen position of the most recent pointer-0 press, shared by touchDragged, touchUp and the
     * per-frame ripple calls.
     */
    int xTouchDown;
    int yTouchDown = 0;
    private ArrayList<Vector3> points;
    private ArrayList<Integer> deletePoints;
    private FPSLogger fpsLogger;
    private LeavesPetalsManager leavesManager;
    private LeavesPetalsManager petalsManager;
    private BubbleBallonsManager balloonsManager;
    private BubbleBallonsManager bubblesManager;
    private ParticlesManager particlesManager;
    private ButterfliesManager butterfliesManager;
    private RainDropManager rainDropManager;
    private ParticlesManager starsManager;
    private LeavesPetalsManager snowManager;
    private boolean leavesEffectEnabled;
    private boolean petalsEffectEnabled;
    private boolean balloonsEffectEnabled;
    private boolean bubblesEffectEnabled;
    private boolean particleEffectEnabled;
    private boolean butterfliesEffectEnabled;
    private boolean rainDropEffectEnabled;
    private boolean starsEffectEnabled;
    private boolean snowEffectEnabled;
    private boolean snowEmitterEffectEnabled = false;
    private SnowParticleManager snowParticleManager;
    private String leavesQuantity;
    private String leavesSpeed;
    private String leavesSize;
    private String petalsQuantity;
    private String petalsSpeed;
    private String petalsSize;
    /**
     * Main ripple grid, null when rain is enabled or the screen is under 200 pixels; waterRipples2
     * exists only in auto-scroll mode.
     */
    private WaterRipples waterRipples;
    private WaterRipples waterRipples2;
    private boolean rimeEffectEnabled;
    private String balloonsQuantity;
    private String balloonsSize;
    private String balloonsSpeed;
    private String bubblesQuantity;
    private String bubblesSpeed;
    private String bubblesSize;
    private String particleSpeed;
    private String particleQuantity;
    private String particleSize;
    private String butterfliesQuantity;
    private String butterfliesSize;
    private String butterfliesSpeed;
    private String rainDensity;
    private String rainSpeed;
    private String rainSize;
    private String starsQuantity;
    private String starsSpeed;
    private String starsSize;
    private String snowQuantity;
    private String snowSize;
    private String snowSpeed;
    float cameraXShift = 1.4f;
    float scaleX = 1f;
    /**
     * Camera for the sprite overlays and touch unprojection, separate from the cell-based ripple
     * camera below.
     */
    private OrthoCamera orthoCamera;
    private SpriteBatch spriteBatch;
    private ShapeRenderer shapeRenderer;
    private boolean autoScrollEnabled;
    private boolean gyroscopeEffectEnabled;
    private SpriteBatch spriteBatch2;
    /**
     * Ripple camera in grid-cell units, replaced by each resetCamera call and null when the screen
     * is too small.
     */
    private Camera camera;
    private float cameraX;
    private boolean onTouchScrollEfectEnabled;
    private boolean waterEffectEnabled;

    private TextureRegion rime;
    private int opacityValue;
    private String backgroundAsset;
    private String rimeAsset;
    private String lightAsset;
    /**
     * Current background texture, shared by the ripple grids and released in initializeEffects
     * before it is reloaded.
     */
    private Texture texture;
    /**
     * Grid units the auto-scrolled background moves left per frame, so its speed depends on frame
     * rate.
     */
    private static final float SkySpeed = 0.05f;
    private BlenderCheck blenderCheck;
    private BlenderCheck blenderCheck2;
    private float alpha = 1f;
}
