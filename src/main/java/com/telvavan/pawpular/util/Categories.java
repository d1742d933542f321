/*
 * Models a pet category that serves both as a selectable chip (text is the name, id is the
 * category id) and as a Gson-mapped, Serializable record with an optional image and a checked
 * flag. Static factories build fresh fixed lists of categories with ids 1 to 9. Some lists are
 * restricted to subsets, and one is prefixed with an ALL entry of id 0. The lookup helpers map an
 * id to a map pin drawable or to a display name.
 */
package com.telvavan.pawpular.util;

import com.google.gson.annotations.SerializedName;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.chips.Chip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Categories implements Chip, Serializable {

    @SerializedName("image")
    private String image;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("categoryimages")
    private int categoryimages;
    @SerializedName("category_name")
    private String name;
    @SerializedName("ischecked")
    private boolean ischecked = false;



    /**
     * The image stays null and ischecked stays false until set, since the factories supply only
     * id, icon and name.
     */
    public Categories(int categoryId, int categoryimages, String name) {
        this.categoryId = categoryId;
        this.categoryimages = categoryimages;
        this.name = name;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryimages(int categoryimages) {
        this.categoryimages = categoryimages;
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCategoryimages() {
        return categoryimages;
    }

    public String getName() {
        return name;
    }

    /**
     * Each call builds new objects, so toggling ischecked in one returned list never affects
     * another list or a later call.
     */
    public static ArrayList<Categories> filtercategoriesList() {
        ArrayList<Categories> categories = new ArrayList<Categories>();
        categories.add(new Categories(1, R.drawable.filter_dog_icon, "Dogs"));
        categories.add(new Categories(2, R.drawable.filter_cat_icon, "Cats"));
        categories.add(new Categories(3, R.drawable.filter_fish_icon, "Aquatic Animals"));
        categories.add(new Categories(4, R.drawable.filter_birds_icon, "Birds"));
        categories.add(new Categories(5, R.drawable.filter_rapitiles_icon, "Reptiles"));
        categories.add(new Categories(6, R.drawable.filter_rabbit_icon, "Small Mammals"));
        categories.add(new Categories(7, R.drawable.filter_horse_icon, "Large Mammals"));
        categories.add(new Categories(8, R.drawable.filter_amphi_icon, "Amphibians"));
        categories.add(new Categories(9, R.drawable.filter_insects_icon, "Others"));
        return categories;
    }
    /**
     * Walking offers ids 1, 2, 6 and 7, the same set and icons as the boarding list.
     */
    public static ArrayList<Categories> filterWalkingCategoriesList() {
        ArrayList<Categories> walkingcategories = new ArrayList<Categories>();
        walkingcategories.add(new Categories(1, R.drawable.filter_dog_icon, "Dogs"));
        walkingcategories.add(new Categories(2, R.drawable.filter_cat_icon, "Cats"));
        walkingcategories.add(new Categories(6, R.drawable.filter_rabbit_icon, "Small Mammals"));
        walkingcategories.add(new Categories(7, R.drawable.filter_horse_icon, "Large Mammals"));

        return walkingcategories;
    }

    /**
     * Grooming offers only dogs (id 1) and cats (id 2).
     */
    public static ArrayList<Categories> filterGrromingCategoriesList() {
        ArrayList<Categories> grromingcategories = new ArrayList<Categories>();
        grromingcategories.add(new Categories(1, R.drawable.filter_dog_icon, "Dogs"));
        grromingcategories.add(new Categories(2, R.drawable.filter_cat_icon, "Cats"));

        return grromingcategories;
    }

    public static ArrayList<Categories> filterBoardingcategoriesServiceList() {
        ArrayList<Categories> Boardingcategories = new ArrayList<Categories>();
        Boardingcategories.add(new Categories(1, R.drawable.filter_dog_icon, "Dogs"));
        Boardingcategories.add(new Categories(2, R.drawable.filter_cat_icon, "Cats"));
        Boardingcategories.add(new Categories(6, R.drawable.filter_rabbit_icon, "Small Mammals"));
        Boardingcategories.add(new Categories(7, R.drawable.filter_horse_icon, "Large Mammals"));

        return Boardingcategories;
    }

    /**
     * Same nine categories as filtercategoriesList, prefixed with an ALL entry of id 0 so that
     * position i holds id i.
     */
    public static ArrayList<Categories> filtercategoriesServiceList() {
        ArrayList<Categories> categories = new ArrayList<Categories>();
        categories.add(new Categories(0, R.drawable.all_icon, "ALL"));
        categories.add(new Categories(1, R.drawable.filter_dog_icon, "Dogs"));
        categories.add(new Categories(2, R.drawable.filter_cat_icon, "Cats"));
        categories.add(new Categories(3, R.drawable.filter_fish_icon, "Aquatic Animals"));
        categories.add(new Categories(4, R.drawable.filter_birds_icon, "Birds"));
        categories.add(new Categories(5, R.drawable.filter_rapitiles_icon, "Reptiles"));
        categories.add(new Categories(6, R.drawable.filter_rabbit_icon, "Small Mammals"));
        categories.add(new Categories(7, R.drawable.filter_horse_icon, "Large Mammals"));
        categories.add(new Categories(8, R.drawable.filter_amphi_icon, "Amphibians"));
        categories.add(new Categories(9, R.drawable.filter_insects_icon, "Others"));
        return categories;
    }

    /**
     * Index 0 is a placeholder label, so the names line up with the ids: index 3 is Aquatic
     * Animals, which has id 3.
     */
    public static ArrayList<String> categoriesArr() {
        ArrayList<String> names = new ArrayList<String>();
        names.add("Category");
        names.add("Dogs");
        names.add("Cats");
        names.add("Aquatic Animals");
        names.add("Birds");
        names.add("Reptiles");
        names.add("Small Mammals");
        names.add("Large Mammals");
        names.add("Amphibians");
        names.add("Others");
        return names;
    }

    /**
     * Matches filtercategoriesList except that Small Mammals uses the rat icon instead of the
     * rabbit icon; categoriesName looks names up here.
     */
    public static ArrayList<Categories> categoriesList() {
        ArrayList<Categories> categories = new ArrayList<Categories>();
        categories.add(new Categories(1, R.drawable.filter_dog_icon, "Dogs"));
        categories.add(new Categories(2, R.drawable.filter_cat_icon, "Cats"));
        categories.add(new Categories(3, R.drawable.filter_fish_icon, "Aquatic Animals"));
        categories.add(new Categories(4, R.drawable.filter_birds_icon, "Birds"));
        categories.add(new Categories(5, R.drawable.filter_rapitiles_icon, "Reptiles"));
        categories.add(new Categories(6, R.drawable.filter_rat_icon, "Small Mammals"));
        categories.add(new Categories(7, R.drawable.filter_horse_icon, "Large Mammals"));
        categories.add(new Categories(8, R.drawable.filter_amphi_icon, "Amphibians"));
        categories.add(new Categories(9, R.drawable.filter_insects_icon, "Others"));
        return categories;
    }

    /**
     * Builds the id-to-pin-drawable map on every call. The id must be 1 to 9: any other id makes
     * get return null, and unboxing that to int throws NullPointerException.
     */
    public static int getCategoriesImage(int id) {
        HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
        map.put(1, R.drawable.dog_pin);
        map.put(2, R.drawable.cat_pin);
        map.put(3, R.drawable.aque_pin);
        map.put(4, R.drawable.bird_pin);
        map.put(5, R.drawable.rep_pin);
        map.put(6, R.drawable.smam_pin);
        map.put(7, R.drawable.lmam_pin);
        map.put(8, R.drawable.amph_pin);
        map.put(9, R.drawable.other_pin);
        return map.get(id);
    }

    /**
     * Linear search over a freshly built categoriesList; returns the first matching name, or an
     * empty string for an id with no category, such as 0.
     */
    public static String categoriesName(int id) {
        String name = "";
        for (Categories categories : categoriesList()) {
            if (id == categories.getCategoryId()) {
                name = categories.getName();
                break;
            }
        }
        return name;
    }

    /**
     * Chip text is the display name and getId below exposes the category id, so chips and filters
     * share the same ids.
     */
    @Override
    public String getText() {
        return name;
    }

    @Override
    public int getId() {
        return categoryId;
    }
}
