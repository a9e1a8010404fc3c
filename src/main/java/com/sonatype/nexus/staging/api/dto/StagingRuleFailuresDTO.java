/*
 * Groups the rule failures reported for one repository, identified by repositoryName, and maps
 * them as the nested "stagingRuleFailures" XML type for JAXB and XStream.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stagingRuleFailures")
@XStreamAlias("stagingRuleFailures")
public class StagingRuleFailuresDTO {

    private String repositoryName;

    /**
     * Starts empty so addFailure works on a new instance. setFailures stores the given list
     * itself, so later addFailure calls append to the caller's list.
     */
    private List<StagingRuleFailureDTO> failures = new ArrayList<StagingRuleFailureDTO>();

    public void addFailure(StagingRuleFailureDTO failure) {
        this.failures.add(failure);
    }

    public String getRepositoryName() {
        return repositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public void setFailures(List<StagingRuleFailureDTO> failures) {
        this.failures = failures;
    }

    public List<StagingRuleFailureDTO> getFailures() {
        return failures;
    }

}
