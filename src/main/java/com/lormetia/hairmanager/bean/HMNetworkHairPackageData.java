/*
 * Holds one package's int counts, ID and Update text fields; when Jackson maps JSON into it,
 * unknown properties are skipped instead of causing a failure.
 */
package com.lormetia.hairmanager.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HMNetworkHairPackageData {
    public int HairCount;
    public int ID;
    public int PhotoCount;
    public String UpdateContent;
    public String UpdateName;
    public String UpdateThumb;
    public String UpdateTime;
}
