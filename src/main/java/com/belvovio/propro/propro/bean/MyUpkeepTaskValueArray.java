package com.belvovio.propro.propro.bean;

/**
 * One operation result ({id, result_value}) as Gson sends it.
 */
public class MyUpkeepTaskValueArray {

    private String id;
    private String result_value;

    public MyUpkeepTaskValueArray(String id, String result_value) {
        this.id = id;
        this.result_value = result_value;
    }

    public String getId() {
        return id;
    }

    public String getResult_value() {
        return result_value;
    }
}
