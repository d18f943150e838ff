package com.dalmenex.lgsc;

/**
 * Mass (catalogue mass unit) and resonance / usable frequency (catalogue frequency unit) of a slip
 * table or expander made of one material.
 */
public class MaterialProperty {
    /**
     * Kept as given, in catalogue units; this class converts nothing.
     */
    private final float weight;
    private final float freq;

    public MaterialProperty(float weight, float freq) {
        this.weight = weight;
        this.freq = freq;
    }

    public float getWeight() { return weight; }
    public float getFreq() { return freq; }
}
