/*
 * Plain data holder for a record with a name, an advertising switch, a status and an extra JSON
 * string, exposed through getters and setters.
 */
package com.telrinor.image.entity;

public class Appplat {
	 private String name;//名称
	 private Integer openAdv;//是否开启广告
	 private Integer status;
	 private String extJson;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Both string setters trim surrounding whitespace and keep null as null rather than
		// failing on it.
		this.name = name == null ? null : name.trim();
	}

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getOpenAdv() {
        return openAdv;
    }

    public void setOpenAdv(Integer openAdv) {
        this.openAdv = openAdv;
    }

    public String getExtJson() {
        return extJson;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson == null ? null : extJson.trim();
    }
}
