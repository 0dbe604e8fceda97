-- Geocaches of the OCN challenges and the user's own custom geocaches (GeoLocationManager)
CREATE TABLE Geocaches (GeocacheId TEXT PRIMARY KEY, ChallengeId TEXT, Name TEXT, Latitude REAL, Longitude REAL, Description TEXT, ParkName TEXT, Difficulty INTEGER, CreationDate INTEGER, UserDefined INTEGER);
-- Geocaches (objectives) the user has found, and the user's challenges (GeocacheLoginMenuActivity)
CREATE TABLE ObjectiveMet (ObjectiveId TEXT PRIMARY KEY, ChallengeId TEXT);
CREATE TABLE ChallengeStatus (ChallengeId TEXT PRIMARY KEY, Status TEXT);
