/*
 * Holds one device's record as plain text fields in four groups: basic identity and location,
 * inspection status, manufacturer details, and maintenance contract details. Each field has a
 * matching getter and setter that store and return the value unchanged, with no parsing, trimming
 * or validation. Numbers, prices and all times stay as strings, so any conversion or comparison
 * falls to the caller. Only the no-argument constructor exists, so every field starts null and is
 * filled by setters in any order. Fields are independent: setting one never updates another, even
 * where two fields look related.
 */
package com.belvovio.propro.propro.bean;

public class DeviceInfoList {
//有关设备基本信息

    private String id;
    private String compId;			//组织ID
    private String projectId;
    private String projectName;		//项目名称
    /**
     * The system id and system name are set separately, so nothing keeps them consistent with each
     * other.
     */
    private String systemId;
    private String systemName;		//系统名称
    private String name;
    private String installAddress;
    private String code;
    private String number;
    private String serviceRegion;
//有关设备检修情况
    private String remark;
    /**
     * The raw state and its display text in stateStr are independent fields: changing state does
     * not refresh stateStr, so callers that change one must set the other too.
     */
    private String state;
    private String stateStr;
    private String file;
    private String orcodeImg;		//二维码图片
    /**
     * Held as a single String in spite of the name; the class never splits or parses it.
     */
    private String inspectTaskVOList;

    /**
     * Mint and use times are free text with no format enforced, and nothing relates them to each
     * other or to the use years and frequency below.
     */
    private String mintedTime;
    private String useTime;
    private String model;
    private String useYears;
    private String useFreq;
    private String parameter;
    /**
     * Kept as a String, so arithmetic needs an explicit parse by the caller, which may fail on
     * non-numeric text.
     */
    private String price;
//有关设备厂家信息
    private String manufaComp;
    private String manufaContact;
    private String manufaTel;
    private String manuAddress;
    /**
     * The warranty start and end are plain text and are never compared, so an end before the start
     * is accepted.
     */
    private String qaStartTime;
    private String qaEndTime;
//有关设备维保信息
    private String maintenComp;
    private String maintenContact;
    private String maintenTel;
    private String maintenAddress;
    /**
     * As with the warranty dates, nothing checks that the maintenance start precedes the end.
     */
    private String maintenStartTime;
    private String maintenEndTime;


    /**
     * The only constructor; it sets nothing, so all fields are null until assigned.
     */
    public DeviceInfoList() {
        super();
    }




    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getCompId() {
        return compId;
    }
    public void setCompId(String compId) {
        this.compId = compId;
    }
    public String getProjectId() {
        return projectId;
    }
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
    public String getProjectName() {
        return projectName;
    }
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
    public String getSystemId() {
        return systemId;
    }
    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }
    public String getSystemName() {
        return systemName;
    }
    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getInstallAddress() {
        return installAddress;
    }
    public void setInstallAddress(String installAddress) {
        this.installAddress = installAddress;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public String getServiceRegion() {
        return serviceRegion;
    }
    public void setServiceRegion(String serviceRegion) {
        this.serviceRegion = serviceRegion;
    }
    public String getMintedTime() {
        return mintedTime;
    }
    public void setMintedTime(String mintedTime) {
        this.mintedTime = mintedTime;
    }
    public String getUseTime() {
        return useTime;
    }
    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }
    public String getModel() {
        return model;
    }
    public void setModel(String model) {
        this.model = model;
    }
    public String getUseYears() {
        return useYears;
    }
    public void setUseYears(String useYears) {
        this.useYears = useYears;
    }
    public String getUseFreq() {
        return useFreq;
    }
    public void setUseFreq(String useFreq) {
        this.useFreq = useFreq;
    }
    public String getParameter() {
        return parameter;
    }
    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getManufaComp() {
        return manufaComp;
    }
    public void setManufaComp(String manufaComp) {
        this.manufaComp = manufaComp;
    }
    public String getManufaContact() {
        return manufaContact;
    }
    public void setManufaContact(String manufaContact) {
        this.manufaContact = manufaContact;
    }
    public String getManufaTel() {
        return manufaTel;
    }
    public void setManufaTel(String manufaTel) {
        this.manufaTel = manufaTel;
    }
    /**
     * The accessor pair uses the prefix Manu rather than Manufa, so the bean property is
     * manuAddress while its siblings are manufaComp, manufaContact and manufaTel.
     */
    public String getManuAddress() {
        return manuAddress;
    }
    public void setManuAddress(String manuAddress) {
        this.manuAddress = manuAddress;
    }
    public String getQaStartTime() {
        return qaStartTime;
    }
    public void setQaStartTime(String qaStartTime) {
        this.qaStartTime = qaStartTime;
    }
    public String getQaEndTime() {
        return qaEndTime;
    }
    public void setQaEndTime(String qaEndTime) {
        this.qaEndTime = qaEndTime;
    }
    public String getMaintenComp() {
        return maintenComp;
    }
    public void setMaintenComp(String maintenComp) {
        this.maintenComp = maintenComp;
    }
    public String getMaintenContact() {
        return maintenContact;
    }
    public void setMaintenContact(String maintenContact) {
        this.maintenContact = maintenContact;
    }
    public String getMaintenTel() {
        return maintenTel;
    }
    public void setMaintenTel(String maintenTel) {
        this.maintenTel = maintenTel;
    }
    public String getMaintenAddress() {
        return maintenAddress;
    }
    public void setMaintenAddress(String maintenAddress) {
        this.maintenAddress = maintenAddress;
    }
    public String getMaintenStartTime() {
        return maintenStartTime;
    }
    public void setMaintenStartTime(String maintenStartTime) {
        this.maintenStartTime = maintenStartTime;
    }
    public String getMaintenEndTime() {
        return maintenEndTime;
    }
    public void setMaintenEndTime(String maintenEndTime) {
        this.maintenEndTime = maintenEndTime;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    /**
     * Returns whatever was last stored, even if it no longer matches the current state value.
     */
    public String getStateStr() {
        return stateStr;
    }
    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }
    public String getFile() {
        return file;
    }
    public void setFile(String file) {
        this.file = file;
    }

    public String getOrcodeImg() {
        return orcodeImg;
    }
    public void setOrcodeImg(String orcodeImg) {
        this.orcodeImg = orcodeImg;
    }
    /**
     * Returns the stored text as is; it does not build a list.
     */
    public String getInspectTaskVOList() {
        return inspectTaskVOList;
    }
    public void setInspectTaskVOList(String inspectTaskVOList) {
        this.inspectTaskVOList = inspectTaskVOList;
    }







}
