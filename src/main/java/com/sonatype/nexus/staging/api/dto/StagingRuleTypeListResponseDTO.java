/*
 * Root "stagingRuleTypes" document listing rule types. setStagingRuleTypes replaces the whole list
 * but ignores null, and addStagingRule appends one type.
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

@XmlRootElement(name = "stagingRuleTypes")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("stagingRuleTypes")
public class StagingRuleTypeListResponseDTO {

    /**
     * JAXB writes the entries inside one data element, each as a stagingRuleType element. For
     * example, three types give a data element with three stagingRuleType children.
     */
    @XmlElementWrapper(name = "data")
    @XmlElement(name = "stagingRuleType")
    private List<StagingRuleTypeDTO> data = new ArrayList<StagingRuleTypeDTO>();

    public List<StagingRuleTypeDTO> getData() {
        return data;
    }

    public void setStagingRuleTypes(List<StagingRuleTypeDTO> data) {
        if (data != null) {
            this.data = data;
        }
    }

    public void addStagingRule(StagingRuleTypeDTO data) {
        this.data.add(data);
    }
}
