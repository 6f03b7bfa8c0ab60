/*
 * Holds one RGBA color as four floats and offers in-place arithmetic, setters and copies. The
 * single-channel setters, set, add and multiply clamp every channel into [0,1] after writing. The
 * constructors, setRGB and setRGBA store values as given without clamping. multiply and
 * randomifyThis change this object and return it, so calls can be chained, while makeOppositeColor
 * and randomColor build new instances.
 */
package com.telvorio.polyengine.storage;

import com.badlogic.gdx.math.MathUtils;

import java.io.Serializable;

public class ColorStorage implements Serializable {
    /**
     * Only alpha has an initializer, so r, g and b start at 0 and the no-argument constructor
     * gives opaque black.
     */
    float r,g,b,alpha = 1f;

    public ColorStorage() {
    }

    /**
     * Clamps each of the four channels on its own, for example r = 1.3 becomes 1 and alpha = -0.2
     * becomes 0.
     */
    private void checkValuesDontExceed1or0(){
        if (r>1)r = 1f;
        if (g>1)g = 1f;
        if (b>1)b = 1f;
        if (alpha>1)alpha = 1f;
        if (r<0)r = 0f;
        if (g<0)g = 0f;
        if (b<0)b = 0f;
        if (alpha<0)alpha = 0f;
    }

    /**
     * Adds only the color channels and leaves alpha untouched; the sum is clamped, so 0.7 + 0.5
     * stores 1.
     */
    public void add(ColorStorage color) {
        r = r + color.r;
        g = g + color.g;
        b = b + color.b;
        checkValuesDontExceed1or0();
    }


    public float[] getColorComponents() {
        return new float[]{r,g,b,alpha};
    }

    public ColorStorage multiply(float amount) {
        r =r* amount;g =g*amount;b =b* amount;
        checkValuesDontExceed1or0();
        return this;
    }

    /**
     * Each channel gets its own random factor, and the setters clamp, so 0.8 times 1.5 stores 1.
     * Alpha is not changed.
     */
    public ColorStorage randomifyThis(float low, float high) {
        setRed(r * MathUtils.random(low,high));
        setBlue(b * MathUtils.random(low,high));
        setGreen(g * MathUtils.random(low,high));
        return this;
    }

    public void set(ColorStorage color) {
        r = color.r;b = color.b;g = color.g;
        checkValuesDontExceed1or0();
    }

    public void setAlpha(float i){
        alpha =i;
        checkValuesDontExceed1or0();
    }

    public void setBlue(float value) {
        this.b = value ;
        checkValuesDontExceed1or0();
    }

    public void setGreen(float value) {
        this.g = value;
        checkValuesDontExceed1or0();
    }

    /**
     * Scales 0–255 integers to floats without clamping, so 300 is stored as about 1.18.
     */
    public void setRGB(int w, int h,int j) {
        this.r = w/255f;
        this.g = h/255f;
        this.b = j/255f;
    }

    public void setRGBA(float w, float h,float j, float a) {
        this.r =w;
        this.g =h;
        this.b =j;
        this.alpha =a;
    }

    public void setRed(float value) {
        this.r = value ;
        checkValuesDontExceed1or0();
    }

    public ColorStorage(float w, float h, float j,float a) {
        this.r =w;
        this.g =h;
        this.b =j;
        this.alpha =a;
    }

    public void setRGB(float w, float h,float j) {
        this.r =w;
        this.g =h;
        this.b =j;
    }

    public ColorStorage(float w, float h, float j) {
        this.r =w;
        this.g =h;
        this.b =j;
        alpha = 1f;
    }

    public ColorStorage(int w, int h,int j) {
        this.r =w/255f;
        this.g =h/255f;
        this.b =j/255f;
        alpha = 1f;
    }

    public ColorStorage(ColorStorage prev) {
        r = prev.r;
        g = prev.g;
        b = prev.b;
        alpha = prev.alpha;
    }

    public static ColorStorage randomColor(float low,float high) {
        return new ColorStorage(MathUtils.random(low,high),MathUtils.random(low,high),MathUtils.random(low,high),1f);
    }

    /**
     * Overloads rather than overrides Object.equals. It compares only red, green and blue with
     * exact float equality and ignores alpha.
     */
    public boolean equals(ColorStorage shapeColor) {
        if (shapeColor==null) return false;
        return !(shapeColor.getRed()!=this.getRed() || shapeColor.getBlue()!= this.getBlue() || shapeColor.getGreen()!= this.getGreen());
    }

    public float getAlpha() {
        return alpha;
    }

    public float getBlue() {
        return b;
    }

    public float getGreen() {
        return g;
    }

    public float getRed() {
        return r;
    }

    /**
     * Inverts each color channel, for example (0.2, 0.5, 1) becomes (0.8, 0.5, 0). The
     * three-argument constructor resets alpha to 1.
     */
    public ColorStorage makeOppositeColor(){
        return new ColorStorage(1f -r,1f -g,1f -b);
    }
}
