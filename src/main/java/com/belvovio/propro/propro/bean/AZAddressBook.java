/*
 * Represents a contact that sorts into an A–Z index: the name is turned into pinyin through
 * Cn2Spell, and its first character, uppercased, becomes the index key, or "#" when it is not a
 * letter A to Z. compareTo puts "#" entries after lettered ones and orders the rest by pinyin,
 * ignoring case.
 */
package com.belvovio.propro.propro.bean;

import android.util.Log;

import com.belvovio.propro.propro.view.a_z.Cn2Spell;

import java.io.Serializable;

public class AZAddressBook implements Comparable<AZAddressBook>, Serializable {

    private String name;//员工
    private String pinyin;//姓名拼音
    private String firstLetter;

    private String id;//id
    private String dept_name;//部门名称
    private String project_name;//项目名称
    private String logo;//头像
    private String imObjectId;//环信
    private String mobile;//手机号码

    /**
     * Leaves name, pinyin and firstLetter null, so an object built this way throws
     * NullPointerException in compareTo.
     */
    public AZAddressBook() {
    }

    public AZAddressBook(String name, String id, String dept_name, String project_name, String logo, String imObjectId,
                         String mobile) {
        this.name = name;
        this.id = id;
        this.dept_name = dept_name;
        this.project_name = project_name;
        this.logo = logo;
        this.imObjectId = imObjectId;
        this.mobile = mobile;
        this.pinyin =Cn2Spell.getPinYin(name);// 根据姓名获取拼音
        // An empty pinyin makes substring(0, 1) throw StringIndexOutOfBoundsException, so the name
        // must yield at least one character.
        this.firstLetter = pinyin.substring(0, 1).toUpperCase();
        Log.e("pingyin_az1", name+"|||||"+pinyin+"||||||"+firstLetter);
        // Example: pinyin "zhang" gives "Z", which is kept; a pinyin starting with "3" gives "3",
        // which becomes "#".
        if(!firstLetter.matches("[A-Z]")){// 正则表达式，判断首字母是否是英文字母
            firstLetter = "#";
        }
    }

    /**
     * Sets only the name and the two derived fields; all other fields stay null.
     */
    public AZAddressBook(String name) {
        this.name = name;
        this.pinyin =Cn2Spell.getPinYin(name);// 根据姓名获取拼音
        this.firstLetter = pinyin.substring(0, 1).toUpperCase();
        Log.e("pingyin_az2", name+"|||||"+pinyin+"||||||"+firstLetter);
        if(!firstLetter.matches("[A-Z]")){// 正则表达式，判断首字母是否是英文字母
            firstLetter = "#";
        }
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    @Override
    public int compareTo(AZAddressBook other) {// 重写compareTo方法
        // Example: "#" against "L" returns 1, so "#" sorts last; two "#" entries, or two lettered
        // ones, compare pinyin ignoring case, so "li" comes before "Liu".
        if (firstLetter.equals("#") && !other.getFirstLetter().equals("#")) {
            return 1;
        } else if (!firstLetter.equals("#") && other.getFirstLetter().equals("#")) {
            return -1;
        } else {
            return pinyin.compareToIgnoreCase(other.getPinyin());
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImObjectId() {
        return imObjectId;
    }

    public void setImObjectId(String imObjectId) {
        this.imObjectId = imObjectId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
