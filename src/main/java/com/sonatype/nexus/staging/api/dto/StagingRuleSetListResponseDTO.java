/*
 * Root "stagingRuleSets" document listing rule sets. In JAXB output they sit inside a data wrapper
 * element, with one stagingRuleSet element per entry.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "stagingRuleSets")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("stagingRuleSets")
public class StagingRuleSetListResponseDTO {

    @XmlElementWrapper(name = "data")
    @XmlElement(name = "stagingRuleSet")
    private List<StagingRuleSetDTO> data = new ArrayList<StagingRuleSetDTO>();

    public List<StagingRuleSetDTO> getData() {
        return data;
    }

    /**
     * Unlike the other list responses, this setter has no null check. It replaces the initial
     * empty list with exactly what was passed, and later addData calls append to that list.
     */
    public void setData(List<StagingRuleSetDTO> data) {
        this.data = data;
    }

    public void addData(StagingRuleSetDTO data) {
        this.data.add(data);
    }

}
