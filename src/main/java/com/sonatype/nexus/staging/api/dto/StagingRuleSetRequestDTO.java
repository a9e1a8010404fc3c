/*
 * Root "stagingRuleSetRequest" document carrying a single StagingRuleSetDTO in data, read and
 * written through field access. The value stays null until setData is called.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "stagingRuleSetRequest")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("stagingRuleSetRequest")
public class StagingRuleSetRequestDTO {

    private StagingRuleSetDTO data;

    public StagingRuleSetDTO getData() {
        return data;
    }

    public void setData(StagingRuleSetDTO data) {
        this.data = data;
    }
}
