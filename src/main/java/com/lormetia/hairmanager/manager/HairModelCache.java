/*
 * Parses the hairdesign/model_params asset into a list of model records. The asset is a JSON array
 * whose objects each carry path, dis2eyes, distop and disleft. The list is kept behind a weak
 * reference and is read from assets again whenever it has been reclaimed. HairDesignImage selects
 * an entry by index, so the order follows the array order in the file.
 */
package com.lormetia.hairmanager.manager;

import com.dalbeto.algorithm.JKFile;
import com.lormetia.hairmanager.bean.HMHairdesignModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HairModelCache {

    private static HairModelCache instance;
    /**
     * Weak, so the parsed list can be dropped under memory pressure and rebuilt on the next
     * getModels call.
     */
    private WeakReference<List<HMHairdesignModel>> models;

    public static HairModelCache getInstance() {
        if (instance == null) {
            instance = new HairModelCache();
        }
        return instance;
    }

    public HairModelCache() {

    }

    public List<HMHairdesignModel> getModels() {
        if (models == null || models.get() == null) {
            models = new WeakReference<List<HMHairdesignModel>>(loadModels("hairdesign/model_params"));
        }

        return models.get();
    }

    private List<HMHairdesignModel> loadModels(String path) {
        List<HMHairdesignModel> models = new ArrayList<HMHairdesignModel>();

        try {
            String configString = JKFile.ReadAssetsFile(path);
            JSONArray configArray = new JSONArray(configString);
            for (int i = 0, length = configArray.length(); i < length; i++) {
                JSONObject modelObject = configArray.getJSONObject(i);
                HMHairdesignModel model = new HMHairdesignModel();

                model.path = modelObject.getString("path");
                model.dis2eyes = modelObject.getInt("dis2eyes");
                model.distop = modelObject.getInt("distop");
                model.disleft = modelObject.getInt("disleft");

                models.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return models;
    }

}
