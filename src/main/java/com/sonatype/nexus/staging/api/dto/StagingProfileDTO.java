/*
 * Describes one staging profile as exchanged in XML: its identity and display fields, repository
 * template and type, target groups, the rule sets checked on close and on promote, and the
 * promotion target. For each of the finish, promotion and drop events it keeps a list of roles, an
 * email string and a notify-creator flag. Field access means JAXB and XStream read every
 * non-transient field directly, so the accessors matter only to Java callers. The list setters
 * ignore null so those fields stay non-null, and the properties map is rebuilt lazily if it was
 * set to null.
 */
package com.sonatype.nexus.staging.api.dto;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "stagingProfile")
@XmlAccessorType(XmlAccessType.FIELD)
@XStreamAlias("stagingProfile")
public class StagingProfileDTO {

    private String resourceURI;

    private String id;

    private String name;

    private String repositoryTemplateId;

    private String repositoryType;

    /**
     * Every list field starts empty. Together with the null checks in the list setters, this lets
     * the add methods append without first creating a list.
     */
    private List<String> targetGroups = new ArrayList<String>();

    private List<String> finishNotifyRoles = new ArrayList<String>();

    private List<String> promotionNotifyRoles = new ArrayList<String>();

    private List<String> dropNotifyRoles = new ArrayList<String>();

    private String repositoryTargetId;

    /**
     * Deprecated but not transient, so it is still read and written by both XML mappers.
     */
    @Deprecated
    private boolean inProgress;

    private int order;

    private String deployURI;

    private String finishNotifyEmails;

    private String promotionNotifyEmails;

    private String dropNotifyEmails;

    private List<String> closeRuleSets = new ArrayList<String>();

    private List<String> promoteRuleSets = new ArrayList<String>();

    private String promotionTargetRepository;

    private String mode;

    /**
     * The three notify-creator flags start as true, so a newly constructed profile has them on
     * unless a setter clears them.
     */
    private boolean finishNotifyCreator = true;

    private boolean promotionNotifyCreator = true;

    private boolean dropNotifyCreator = true;

    /**
     * Starts as false, while repositoriesSearchable below starts as true; these values come from
     * the field initializers that run in the constructor.
     */
    private boolean autoStagingDisabled = false;

    private boolean repositoriesSearchable = true;

    /**
     * A LinkedHashMap keeps properties in insertion order, so they come back in the order they
     * were added.
     */
    private Map<String, String> properties = new LinkedHashMap<String, String>();

    /**
     * Marked transient, which both JAXB field access and XStream skip, so these two lists never
     * appear in XML. No accessor in this class reads or writes them.
     */
    @Deprecated
    private transient List<String> stagingRepositoryIds = new ArrayList<String>();

    @Deprecated
    private transient List<String> stagedRepositoryIds = new ArrayList<String>();

    public String getResourceURI() {
        return resourceURI;
    }

    public void setResourceURI(String resourceURI) {
        this.resourceURI = resourceURI;
    }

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

    public String getRepositoryTemplateId() {
        return repositoryTemplateId;
    }

    public void setRepositoryTemplateId(String repositoryTemplateId) {
        this.repositoryTemplateId = repositoryTemplateId;
    }

    public String getRepositoryType() {
        return repositoryType;
    }

    public void setRepositoryType(String repositoryType) {
        this.repositoryType = repositoryType;
    }

    public List<String> getTargetGroups() {
        return targetGroups;
    }

    public void setTargetGroups(List<String> targetGroups) {
        // A null argument is ignored and the current list is kept. A non-null list is stored
        // itself, not copied, so later additions write into the caller's list.
        if (targetGroups != null) {
            this.targetGroups = targetGroups;
        }
    }

    /**
     * Appends one entry to the current list, which may be the list handed to setTargetGroups.
     */
    public void addTargetGroup(String targetGroups) {
        this.targetGroups.add(targetGroups);
    }

    public List<String> getFinishNotifyRoles() {
        return this.finishNotifyRoles;
    }

    /**
     * Follows the same rule as setTargetGroups: null leaves the existing roles in place.
     */
    public void setFinishNotifyRoles(List<String> finishNotifyRoles) {
        if (finishNotifyRoles != null) {
            this.finishNotifyRoles = finishNotifyRoles;
        }
    }

    public void addFinishNotifyRole(String finishNotifyRole) {
        this.finishNotifyRoles.add(finishNotifyRole);
    }

    public List<String> getPromotionNotifyRoles() {
        return promotionNotifyRoles;
    }

    /**
     * Null keeps the current promotion roles; setDropNotifyRoles below works the same way.
     */
    public void setPromotionNotifyRoles(List<String> promotionNotifyRoles) {
        if (promotionNotifyRoles != null) {
            this.promotionNotifyRoles = promotionNotifyRoles;
        }
    }

    public void addPromotionNotifyRole(String promotionNotifyRole) {
        this.promotionNotifyRoles.add(promotionNotifyRole);
    }

    public List<String> getDropNotifyRoles() {
        return dropNotifyRoles;
    }

    public void setDropNotifyRoles(List<String> dropNotifyRoles) {
        if (dropNotifyRoles != null) {
            this.dropNotifyRoles = dropNotifyRoles;
        }
    }

    public void addDropNotifyRole(String dropNotifyRole) {
        this.dropNotifyRoles.add(dropNotifyRole);
    }

    public String getRepositoryTargetId() {
        return repositoryTargetId;
    }

    public void setRepositoryTargetId(String repositoryTargetId) {
        this.repositoryTargetId = repositoryTargetId;
    }

    @Deprecated
    public boolean isInProgress() {
        return inProgress;
    }

    @Deprecated
    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getDeployURI() {
        return deployURI;
    }

    public void setDeployURI(String deployURI) {
        this.deployURI = deployURI;
    }

    public String getFinishNotifyEmails() {
        return finishNotifyEmails;
    }

    public void setFinishNotifyEmails(String finishNotifyEmails) {
        this.finishNotifyEmails = finishNotifyEmails;
    }

    public String getPromotionNotifyEmails() {
        return promotionNotifyEmails;
    }

    public void setPromotionNotifyEmails(String promotionNotifyEmails) {
        this.promotionNotifyEmails = promotionNotifyEmails;
    }

    public String getDropNotifyEmails() {
        return dropNotifyEmails;
    }

    public void setDropNotifyEmails(String dropNotifyEmails) {
        this.dropNotifyEmails = dropNotifyEmails;
    }

    public List<String> getCloseRuleSets() {
        return closeRuleSets;
    }

    /**
     * Null keeps the current close rule sets; setPromoteRuleSets below behaves identically.
     */
    public void setCloseRuleSets(List<String> closeRuleSets) {
        if (closeRuleSets != null) {
            this.closeRuleSets = closeRuleSets;
        }
    }

    public List<String> getPromoteRuleSets() {
        return promoteRuleSets;
    }

    public void setPromoteRuleSets(List<String> promoteRuleSets) {
        if (promoteRuleSets != null) {
            this.promoteRuleSets = promoteRuleSets;
        }
    }

    public void addCloseRuleSet(String value) {
        this.closeRuleSets.add(value);
    }

    public void addPromoteRuleSet(String value) {
        this.promoteRuleSets.add(value);
    }

    public String getPromotionTargetRepository() {
        return promotionTargetRepository;
    }

    public void setPromotionTargetRepository(String promotionTargetRepository) {
        this.promotionTargetRepository = promotionTargetRepository;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isFinishNotifyCreator() {
        return finishNotifyCreator;
    }

    public void setFinishNotifyCreator(boolean finishNotifyCreator) {
        this.finishNotifyCreator = finishNotifyCreator;
    }

    public boolean isPromotionNotifyCreator() {
        return promotionNotifyCreator;
    }

    public void setPromotionNotifyCreator(boolean promotionNotifyCreator) {
        this.promotionNotifyCreator = promotionNotifyCreator;
    }

    public boolean isDropNotifyCreator() {
        return dropNotifyCreator;
    }

    public void setDropNotifyCreator(boolean dropNotifyCreator) {
        this.dropNotifyCreator = dropNotifyCreator;
    }

    public boolean isAutoStagingDisabled() {
        return autoStagingDisabled;
    }

    public void setAutoStagingDisabled(boolean autoStagingDisabled) {
        this.autoStagingDisabled = autoStagingDisabled;
    }

    public boolean isRepositoriesSearchable() {
        return repositoriesSearchable;
    }

    public void setRepositoriesSearchable(boolean repositoriesSearchable) {
        this.repositoriesSearchable = repositoriesSearchable;
    }

    public Map<String, String> getProperties() {
        // setProperties accepts null, so the map is recreated empty on the first read after that.
        // A null set followed by getProperties therefore returns an empty map, not null.
        if (properties == null) {
            properties = new LinkedHashMap<String, String>();
        }
        return properties;
    }

    /**
     * Unlike the list setters, this one stores null too; getProperties replaces a null map on the
     * next read.
     */
    public void setProperties(final Map<String, String> properties) {
        this.properties = properties;
    }

    public void addProperty(final String key, final String value) {
        // Goes through getProperties rather than the field, so a map set to null is recreated
        // before the put. A repeated key replaces the earlier value and keeps its original
        // position in the LinkedHashMap.
        getProperties().put(key, value);
    }

}
