package com.dalmenex.lgsc;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A head expander of a manufacturer's catalogue: shape "round" (width = diameter) or "square",
 * size in the catalogue's displacement unit, the shaker models it fits and its material
 * properties by key ("al", "mg").
 */
public class Expander {
    private final String manu;
    private final String model;
    private final String shape;
    private final float width;
    private final float height;
    private final ArrayList<String> shakers = new ArrayList<>();
    private final HashMap<String, MaterialProperty> materials = new HashMap<>();

    /**
     * Sizes are stored as given, in the catalogue's unit; nothing is converted here.
     */
    public Expander(String manu, String model, String shape, float width, float height) {
        this.manu = manu;
        this.model = model;
        this.shape = shape;
        this.width = width;
        this.height = height;
    }

    public String getManu() { return manu; }
    public String getModel() { return model; }
    public String getShape() { return shape; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    /**
     * Both getters return the live collections, so shakers and materials are filled through them
     * after construction.
     */
    public ArrayList<String> getShakers() { return shakers; }
    public HashMap<String, MaterialProperty> getMaterials() { return materials; }
}
