/*
 * Staging rule set entity with a name, a description and a list of rule DTOs. Its fluent setters
 * return the set, and createStagingRule builds a rule DTO that callers then pass to the with or
 * add methods.
 */
package com.sonatype.nexus.staging.client;

import com.sonatype.nexus.staging.api.dto.StagingRuleDTO;
import com.sonatype.nexus.staging.api.dto.StagingRulePropertyDTO;

import java.util.List;

import org.sonatype.nexus.client.core.subsystem.Entity;

/**
 * Staging rule set entity.
 */
public interface StagingRuleSet
  extends Entity<StagingRuleSet>
{

  String name();

  StagingRuleSet withName(final String name);

  String description();

  StagingRuleSet withDescription(final String description);

  StagingRuleDTO createStagingRule(final String name, final String description, final boolean required,
                                   final StagingRulePropertyDTO... stagingRuleProperties);

  List<StagingRuleDTO> stagingRules();

  StagingRuleSet withStagingRules(final StagingRuleDTO... stagingRules);

  StagingRuleSet addStagingRules(final StagingRuleDTO... stagingRules);

  StagingRuleSet removeStagingRules(final StagingRuleDTO... stagingRules);
}
