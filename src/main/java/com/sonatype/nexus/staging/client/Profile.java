/*
 * Defines the client-side staging profile entity. Callers read its values through plain getters
 * and change them through fluent with, add, remove and set methods that return the profile itself,
 * so several changes can be chained before the entity is saved. The list getters cover target
 * groups and the close and promote rule-set IDs, while properties form a string-to-string map.
 */
package com.sonatype.nexus.staging.client;

import java.util.List;
import java.util.Map;

import org.sonatype.nexus.client.core.subsystem.Entity;

/**
 * Lifecycle operations such as loading, saving and removing come from the Entity base type, not
 * from this interface.
 */
public interface Profile
  extends Entity<Profile>
{

  /**
   * How to accept files into the repository that is bound to this profile.
   */
  public static enum AcceptMode
  {
    /**
     * JerseyStagingProfile stores the mode as the constant's toString text and reads it back with
     * valueOf. Renaming a constant therefore changes the value sent, and a stored mode that
     * matches no constant cannot be read back.
     */
    DEPLOY, UPLOAD, BOTH, GROUP
  };

  /**
   * Getter for "name" of profile.
   */
  String name();

  /**
   * Configures the "name" of this profile.
   */
  Profile withName(String name);

  /**
   * Getter for "mode" of profile.
   */
  AcceptMode mode();

  /**
   * Configures the "mode" of this profile.
   */
  Profile withMode(AcceptMode mode);

  /**
   * Getter for "repositoryTemplateId" of profile.
   */
  String repositoryTemplateId();

  /**
   * Configures the "repositoryTemplateId" of this profile.
   */
  Profile withRepositoryTemplateId(String repositoryTemplateId);

  /**
   * Getter for "repositoryType" of profile.
   */
  String repositoryType();

  /**
   * Configures the "repositoryType" of this profile.
   */
  Profile withRepositoryType(String contentClass);

  /**
   * Getter for "repositoryTargetId" of profile.
   */
  String repositoryTargetId();

  /**
   * Configures the "repositoryTargetId" of this profile.
   */
  Profile withRepositoryTargetId(String repositoryTargetId);

  /**
   * Getter for "promotionTargetRepositoryId" of profile.
   */
  String promotionTargetRepositoryId();

  /**
   * Configures the "promotionTargetRepositoryId" of this profile.
   */
  Profile withPromotionTargetRepositoryId(String promotionTargetRepositoryId);

  /**
   * Getter for "target groups" of profile.
   */
  List<String> targetGroups();

  /**
   * Configures the "target groups" of this profile.
   */
  Profile withTargetGroups(String... targetGroupIds);

  /**
   * Configures the "target groups" of this profile, adding more to the list, if already set.
   */
  Profile addTargetGroups(String... targetGroupIds);

  /**
   * Configures the "target groups" of this profile, removing if present.
   */
  Profile removeTargetGroups(String... targetGroupIds);

  /**
   * Getter for "close" stage rule sets.
   */
  List<String> closeRuleSets();

  /**
   * Setter for "close" stage rule sets, will replace any existing.
   */
  Profile withCloseRuleSets(String... ruleSetIds);

  /**
   * Setter for "close" stage rule sets, will append to any existing.
   */
  Profile addCloseRuleSets(String... ruleSetIds);

  /**
   * Removes the matching "close" stage rule sets.
   */
  Profile removeCloseRuleSets(String... ruleSetIds);

  /**
   * Getter for "promote" stage rule sets.
   */
  List<String> promoteRuleSets();

  /**
   * Setter for "promote" stage rule sets, will replace any existing.
   */
  Profile withPromoteRuleSets(String... ruleSetIds);

  /**
   * Setter for "promote" stage rule sets, will append to any existing.
   */
  Profile addPromoteRuleSets(String... ruleSetIds);

  /**
   * Removes the matching "promote" stage rule sets.
   */
  Profile removePromoteRuleSets(String... ruleSetIds);

  /**
   * Getter for "properties" of profile.
   */
  Map<String, String> properties();

  /**
   * Setter for "properties" of profile.
   */
  Profile setProperty(String key, String value);

  /**
   * Remover for "properties" of profile.
   */
  Profile removeProperty(String key);

  /**
   * Clearer for "properties" of profile.
   */
  Profile clearProperties();
}
