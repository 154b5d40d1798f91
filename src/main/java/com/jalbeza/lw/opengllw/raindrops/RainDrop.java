package com.jalbeza.lw.opengllw.raindrops;

import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * One falling droplet or one trail segment. Trail segments are linked to the drop that spawned
 * them through parent and lastChild.
 */
public class RainDrop {
    /**
     * Shared by every drop and changed in place, so a write through this reference affects all
     * drops at once.
     */
    public static Vector2 GRAVITY = new Vector2(0, -0.1f);
    public static float FLUID_THICKNESS_FACTOR = 0.95f;
    private boolean isTrail;
    private Sprite sprite;
    private float radius;
    private float radiusY;

    private float[] vertices;

    private Vector2 position;
    private Vector2 velocity;

    /**
     * The characteristics of a droplet: mass and radius
     */
    private float weight;
    /**
     * Amount added to the weight on each update
     */
    private float weightGainRate;
    public long decaytime;//absolute expiry time in ms, 0 if none.
    public boolean dead = false;
    /**
     * The target alpha when decaying
     */
    public float targetalpha = 1.0f;
    public float despawnRadius = 1;


    /**
     * To recreate the elastic deformation effect of fluid, every droplet keeps track of a phase to create oscillation
     * in velocity
     */
    public float phase, phaseAlterationSpeed, verticalSpeedScale;
    /**
     * When a droplet is created, the current time is stored
     */
    private long spawntime;
    public RainDrop parent;//pointer to parent element in droplet tree. so rootdroplets are referenced. childs are created at runtime.
    public RainDrop lastChild;//pointer to still alive child element, so it can be killed before next childs are allocated.

    public RainDrop(AssetManager assetManager) {
        this(assetManager, false);

    }

    /**
     * Adds a specified amount to the velocity
     *
     * @param x
     * @param y
     */
    public void addVelocity(float x, float y) {
        velocity.x += x;
        velocity.y += y;
    }

    /**
     * Detaches this drop from its parent and its last child
     */
    public void dispose() {

        // Each back-link is cleared only if it still points here, because a newer segment may
        // already have taken that slot.
        if (parent != null) {
            if (parent.lastChild == this) {//disconnect lastchild also inparent element.-> tree detach.
                parent.lastChild = null;
            }
        }
        if (lastChild != null) {
            if (lastChild.parent == this) {//disconnect parent also in lastchild. optional.
                lastChild.parent = null;
            }
        }
        parent = null;
        lastChild = null;
    }

    public void draw(SpriteBatch batcher) {

        // Edits the vertex array taken from the sprite at construction. The x,y pairs sit every
        // fifth float. This drop's position sets one edge of the quad and the parent's position
        // sets the opposite edge, and each edge is as wide as that drop's radius.
        if (isTrail && parent != null) {
            //stretch the trail quad between this drop and its parent.
            this.vertices[5] = this.position.x - this.radius * 0.5f;
            this.vertices[10] = this.position.x + this.radius * 0.5f;
            this.vertices[11] = this.position.y;
            this.vertices[6] = this.position.y;
            this.vertices[16] = parent.getPosition().y;
            this.vertices[1] = parent.getPosition().y;
            this.vertices[15] = parent.getPosition().x + parent.getRadius() * 0.5f;
            this.vertices[0] = parent.getPosition().x - parent.getRadius() * 0.5f;
        } else {
            // The radius is used as the full sprite width, so shifting by half a radius centres
            // the sprite on the position.
            this.sprite.setPosition(this.position.x - this.radius * 0.5f, this.position.y - this.radius * 0.5f);
        }

        this.sprite.draw(batcher);
    }

    public Vector2 getPosition() {
        return position;
    }

    public float getRadius() {
        return radius;
    }

    public float getRadiusY() {
        return radiusY;
    }

    public long getSpawnTime() {
        return spawntime;
    }

    public Vector2 getVelocity() {
        return velocity;
    }

    public float getWeight() {
        return weight;
    }

    public float getWeightGainRate() {
        return weightGainRate;
    }


    /**
     * Scales the velocity vector
     *
     * @param x
     * @param y
     */
    public void scaleVelocity(float x, float y) {
        velocity.x *= x;
        velocity.y *= y;
    }

    public void setPosition(float x, float y) {
        this.position.x = x;
        this.position.y = y;
    }

    public void setPosition(Vector2 value) {
        this.position = value;
    }

    /**
     * Only this overload resizes the sprite. The two-argument overload just stores the values.
     */
    public void setRadius(float radius) {
        this.sprite.setSize(radius, radius);
        this.radiusY = radius;
        this.radius = radius;
    }

    /**
     * Leaves the sprite size unchanged.
     */
    public void setRadius(float radiusx, float radiusy) {
        this.radius = radiusx;
        this.radiusY = radiusy;
    }

    public void setVelocity(float x, float y) {
        this.velocity.x = x;
        this.velocity.y = y;
    }

    public void setVelocity(Vector2 value) {

        this.velocity = value;
    }

    public void setWeight(float value) {
        this.weight = value;
    }

    /**
     * This method update all properties of this rain drop regardless of time elapsed.
     */
    public void update() {
        this.weight += this.weightGainRate;
        this.position.y += this.velocity.y;
        this.position.x += this.velocity.x;
    }


    public RainDrop(AssetManager assetManager, boolean trail) {
        isTrail = trail;
        // The phase starts anywhere in one full cycle, 0 to 2π, so neighbouring drops do not sway
        // in step.
        this.phase = MathUtils.random(0.0f, (float) Math.PI * 2);
        this.phaseAlterationSpeed = MathUtils.random(0.3f, 1.0f);
        this.verticalSpeedScale = MathUtils.random(0.7f, 1.3f);
        // Weight grows by 0.001 to 0.01 per update. The manager starts moving a drop once its
        // weight passes 0.01.
        this.weightGainRate = MathUtils.random(0.001f, 0.01f);
        this.spawntime = System.currentTimeMillis();
        if (!isTrail) {
            this.sprite = new Sprite(assetManager.get("raindrops/ball.png", Texture.class));
        } else {
            Texture drop = assetManager.get("raindrops/ball.png", Texture.class);
            this.sprite = new Sprite(drop, 0, (drop.getHeight() / 2), drop.getWidth(), 1);

        }
        this.vertices = sprite.getVertices();
        // This only sets the fields. The sprite keeps its texture size until setRadius(float) is
        // called.
        this.radiusY = this.radius = Gdx.graphics.getDensity() * 70.0f;
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            //desktop can render bigger drops :D
            this.radius = this.radius * 2;
        }
        this.setWeight(0);

        // Only radius gets this random scale and the desktop doubling. radiusY keeps the unscaled
        // base value.
        this.radius *= MathUtils.random(0.5f, 1.5f);

        this.setPosition(new Vector2(0, 0));
        this.setVelocity(new Vector2(0, 0));
    }
}
