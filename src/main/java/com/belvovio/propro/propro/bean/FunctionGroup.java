/*
 * Places an id and a name over a list of FunctionChild items; every value is null until set and is
 * returned exactly as stored.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

/**
 * One function (department) with its matters.
 */
public class FunctionGroup {

    private String id;
    private String name;
    /**
     * The list is kept by reference, so edits to the list passed to setFunctionList show through
     * getFunctionList.
     */
    private List<FunctionChild> functionList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FunctionChild> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<FunctionChild> functionList) {
        this.functionList = functionList;
    }
}
