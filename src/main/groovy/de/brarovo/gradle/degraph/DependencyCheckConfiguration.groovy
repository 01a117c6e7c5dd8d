package de.brarovo.gradle.degraph

/**
 * The source sets, and the constraints as closures on degraph's ConstraintBuilder.
 */
class DependencyCheckConfiguration {

    List sourceSets = []
    List<Closure> constraints = []
}
