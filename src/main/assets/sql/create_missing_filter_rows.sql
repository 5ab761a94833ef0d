insert into Filter (Flight_id) select f._id from Flight f where f._id not in (select Flight_id from Filter where Flight_id is not null)
