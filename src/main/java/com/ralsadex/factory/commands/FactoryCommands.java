package com.ralsadex.factory.commands;

/**
 * Factory command set handed out by TFactoryManager.getFactoryCommands.
 */
public interface FactoryCommands {
}
